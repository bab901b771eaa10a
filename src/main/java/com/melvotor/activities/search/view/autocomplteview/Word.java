package com.melvotor.activities.search.view.autocomplteview;

import android.text.TextUtils;

import com.melvotor.utils.HangulUtils;

/**
 * @brief 단어를 글자별 자소와 초성으로 분리해 보관한다.
 */
public class Word {

    private String word;                    // 원본 단어.
    private String splitWord[];            // 글자별 자소 배열.
    private String splitFirstWord;        // 글자별 초성 총합.
    private String firstChosung;            // word 첫 글자의 초성


    /**
     * Splits right away, so the split fields always match the word passed in.
     */
    public Word(String word) {

        setWord(word);
        // init must follow setWord because splitWord is sized from the word's length. A null word
        // throws here.
        init();
    }

    public Word(CharSequence word) {

        this(word.toString());
    }

    /**
     * @brief init()
     */
    public void init() {

        // Resets both results before splitting. doSplit alone appends to splitFirstWord, so
        // calling it twice without init doubles that string.
        splitWord = new String[getWord().length()];
        splitFirstWord = "";
        doSplit();
    }

    /**
     * @brief setter
     */
    public void setWord(String word) {

        this.word = word;
    }

    /**
     * @brief getter
     */
    public String getWord() {

        return word;
    }

    /**
     * @brief setter
     */
    public void setSplitWord(String[] splitWord) {

        this.splitWord = splitWord;
    }

    /**
     * @brief getter
     */
    public String[] getSplitWord() {

        return splitWord;
    }

    /**
     * @brief setter
     */
    public void setSplitFirstWord(String splitFirstWord) {

        this.splitFirstWord = splitFirstWord;
    }

    /**
     * @brief getter
     */
    public String getSplitFirstWord() {
        return splitFirstWord;
    }

    /**
     * @brief getter
     */
    public String getFirstChosung() {

        return firstChosung;
    }

    /**
     * @brief 문자열 분리
     * 한글 음절은 자소와 초성으로 나누고, 그 외 문자는 그대로 사용한다.
     */
    public void doSplit() {

        // For an empty word the loop never runs and firstChosung stays empty.
        firstChosung = "";

        for (int i = 0; i < word.length(); i++) {
            String first;
            String second;
            char ch = word.charAt(i);

            if (HangulUtils.isHangulSyllable(ch)) {
                int arrStr[] = HangulUtils.decomposeSyllable(ch);
                first = HangulUtils.toJamoString(arrStr);
                second = HangulUtils.toChoseongString(arrStr);
            } else {
                // Any non-syllable character is kept as itself in both outputs.
                first = String.format("%c", ch);
                second = String.format("%c", ch);
            }

            splitWord[i] = first;
            splitFirstWord = splitFirstWord + second;
            // Only the first character's initial is kept. For a non-syllable first character, that
            // is the character itself.
            if (TextUtils.isEmpty(firstChosung)) {
                firstChosung = second;
            }
        }
    }
}
