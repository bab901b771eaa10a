package com.melvotor.utils;

import android.text.TextUtils;

import com.melvotor.common.component.singlerow.SingleRowItem;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;

public class HangulUtils {

    public static final String SEARCH_TAG = "SearchMain";

    /**
     * 초성 자모 유니코드 시작 값.
     */
    public static final int CHOSEONG_START = 0x1100;

    /**
     * 초성 자모 유니코드 끝 값.
     */
    public static final int CHOSEONG_END = 0x11FF;

    /**
     * 호환 전용 자모 유니코드 시작 값.
     */
    public static final int COMPAT_JAMO_START = 0x3130;

    /**
     * 호환 전용 자모 유니코드 끝 값.
     */
    public static final int COMPAT_JAMO_END = 0x318F;

    /**
     * 한글 음절 영역 유니코드 시작 값.
     */
    public static final int SYLLABLE_START = 0xAC00;

    /**
     * 한글 음절 영역 유니코드 끝 값.
     */
    public static final int SYLLABLE_END = 0xD7AF;

    /**
     * 초성 자모 개수.
     */
    public static final int CHOSEONG_COUNT = 19;

    /**
     * 중성 자모 개수.
     */
    public static final int JUNGSEONG_COUNT = 21;

    /**
     * 종성 자모 개수, 받침이 없는 경우를 포함.
     */
    public static final int JONGSEONG_COUNT = 28;

    /**
     * 호환 전용 자모와 초성 자모간의 매핑 정보.
     */
    public static final HashMap<Integer, String> CONSONANT_MAP = new HashMap<Integer, String>() {{
        // ㄱ-ㅎ, 총 19자.
        put(0x3131, "ㄱ");
        // Code points lying between keys, such as 0x3133, are not mapped, so isMappedCompatJamo
        // returns false for them.
        put(0x3132, "ㄲ");
        put(0x3134, "ㄴ");
        put(0x3137, "ㄷ");
        put(0x3138, "ㄸ");
        put(0x3139, "ㄹ");
        put(0x3141, "ㅁ");
        put(0x3142, "ㅂ");
        put(0x3143, "ㅃ");
        put(0x3145, "ㅅ");
        put(0x3146, "ㅆ");
        put(0x3147, "ㅇ");
        put(0x3148, "ㅈ");
        put(0x3149, "ㅉ");
        put(0x314A, "ㅊ");
        put(0x314B, "ㅋ");
        put(0x314C, "ㅌ");
        put(0x314D, "ㅍ");
        put(0x314E, "ㅎ");
    }};

    /**
     * 초성 상수.
     */
    public static final String[] CHOSEONG_CHARS = {
            "ㄱ", "ㄲ", "ㄴ", "ㄷ", "ㄸ", "ㄹ", "ㅁ", "ㅂ", "ㅃ", "ㅅ",
            "ㅆ", "ㅇ", "ㅈ", "ㅉ", "ㅊ", "ㅋ", "ㅌ", "ㅍ", "ㅎ"};

    /**
     * 중성 상수.
     */
    public static final String[] JUNGSEONG_CHARS = {
            "ㅏ", "ㅐ", "ㅑ", "ㅒ", "ㅓ", "ㅔ", "ㅕ", "ㅖ", "ㅗ", "ㅘ",
            "ㅙ", "ㅚ", "ㅛ", "ㅜ", "ㅝ", "ㅞ", "ㅟ", "ㅠ", "ㅡ", "ㅢ",
            "ㅣ"};

    /**
     * 종성 상수.
     */
    public static final String[] JONGSEONG_CHARS = {
            "", "ㄱ", "ㄲ", "ㄳ", "ㄴ", "ㄵ", "ㄶ", "ㄷ", "ㄹ", "ㄺ",
            "ㄻ", "ㄼ", "ㄽ", "ㄾ", "ㄿ", "ㅀ", "ㅁ", "ㅂ", "ㅄ", "ㅅ",
            "ㅆ", "ㅇ", "ㅈ", "ㅊ", "ㅋ", "ㅌ", "ㅍ", "ㅎ"};

    /**
     * 자모 간 조합된 한글을 초성, 중성, 종성으로 분리한다.
     *
     * @param syllable 자모 간 조합된 한글
     * @return 초성, 중성, 종성 순서별 분리된 값
     */
    public static int[] decomposeSyllable(char syllable) {
        // The input must be a composed syllable, 0xAC00 to 0xD7A3. Characters below that give
        // negative indices, and 0xD7A4 to 0xD7AF give initial 19, which is past the end of
        // CHOSEONG_CHARS.
        int[] output = new int[3];
        int syllableCode = syllable - SYLLABLE_START;

        // Example: '한' is 0xD55C, offset 10588 = 18*588 + 0*28 + 4, giving {18, 0, 4}.
        output[0] = (syllableCode / (JONGSEONG_COUNT * JUNGSEONG_COUNT)); // initial
        syllableCode = syllableCode % (JONGSEONG_COUNT * JUNGSEONG_COUNT);
        output[1] = (syllableCode / JONGSEONG_COUNT); // medial
        output[2] = (syllableCode % JONGSEONG_COUNT); // final

        return output;
    }

    /**
     * 초성, 중성, 종성으로 분리된 한글을 조합한다.
     *
     * @param output capacity 3
     * @return 자모조합된 한글
     */
    public static char composeSyllable(int[] output) {
        // A missing array element leaves its index at 0, so a two-element array composes a
        // syllable with no final consonant. Indices are not range-checked.
        int initial = 0;
        int medial = 0;
        int finial = 0;

        try {
            initial = output[0];
        } catch (IndexOutOfBoundsException e) {
        }

        try {
            medial = output[1];
        } catch (IndexOutOfBoundsException e) {
        }

        try {
            finial = output[2];
        } catch (IndexOutOfBoundsException e) {
        }

        // Inverse of decomposeSyllable: {18, 0, 4} gives 0xAC00 + (18*21 + 0)*28 + 4 = 0xD55C.
        return (char) ((initial * JUNGSEONG_COUNT + medial) * JONGSEONG_COUNT + SYLLABLE_START + finial);
    }

    /**
     * @param ch
     * @return true if character in hangu Compatibility Jamo range.
     */
    public static boolean isCompatJamo(char ch) {
        return ch >= COMPAT_JAMO_START && ch <= COMPAT_JAMO_END;
    }

    /**
     * @param ch
     * @return true if character in hangul Compatibility Consonant range.
     */
    public static boolean isCompatConsonant(char ch) {
        // Only the 19 mapped consonants qualify; vowels and other letters in the compatibility
        // block return false.
        return isCompatJamo(ch) && isMappedCompatJamo(ch);
    }

    /**
     * @param ch
     * @return true if character in hangul Jamo range.
     */
    public static boolean isChoseongJamo(char ch) {
        return ch >= CHOSEONG_START && ch <= CHOSEONG_END;
    }

    /**
     * @param ch
     * @return true if character in hangul syllable range.
     */
    public static boolean isHangulSyllable(char ch) {
        return ch >= SYLLABLE_START && ch <= SYLLABLE_END;
    }

    /**
     * 호환 자모와 초성 자모간의 매핑 정보에 정의된 호환 자모 여부를 확인한다.
     *
     * @param ch
     * @return true if character is defined in map.
     */
    public static boolean isMappedCompatJamo(char ch) {
        return CONSONANT_MAP.containsKey((int)ch); // ㄱ-ㅎ, 총 19자.
    }

    /**
     * 첫 번째 초성을 문자열로 변경
     *
     * @param initialList
     * @return String
     */
    public static String toChoseongString(int[] initialList) {
        // Reads only element 0, as returned by decomposeSyllable; an index outside 0 to 18 throws
        // ArrayIndexOutOfBoundsException.
        return "" + CHOSEONG_CHARS[initialList[0]];
    }

    /**
     * 단일 낱자로 이루어진 자모열을 문자열로 변경
     *
     * @param jamoList
     * @return String
     */
    public static String toJamoString(int[] jamoList) {
        // Expects {initial, medial, final} indices. Final 0 maps to the empty string, so no
        // trailing consonant is added.
        return CHOSEONG_CHARS[jamoList[0]] + JUNGSEONG_CHARS[jamoList[1]] + JONGSEONG_CHARS[jamoList[2]];
    }

    /**
     * 이형태 명칭(예: GS25, 7-11, US 1 등)에 대해 조사(이/가, 은/는, 을/를, 과/와, 으로/로) 를 붙일 때, 사용하도록 정의된 method
     * @param text
     * @param positive
     * @param negative
     * @return (조사붙은 명칭 형태. 예: GS25가, GS25는, GS25를, GS25와, GS25로
     */
    public static String appendPostposition(String text, String positive, String negative) {
        // Returns null for null or empty text, otherwise the text plus the chosen particle: "GS25"
        // with 이/가 gives "GS25가".
        if (TextUtils.isEmpty(text))
            return null;

        StringBuilder builder = new StringBuilder(text);
        String postposition = HangulUtils.selectPostposition(text,  positive, negative);
        builder.append(postposition);
        return builder.toString();

    }

    /**
     * 문자 체계가 "가나다라", "AB", "12" 인 2개의 문장에 대해 조사(이/가, 은/는, 을/를, 과/와, 으로/로) 를 붙일 때, 사용하도록 정의된 로직.
     * 예:  단어 + "이/가 숙박시설입니다" -> 구미 산업단지가 숙박시설입니다, GS25가 숙박시설입니다.
     * @param text
     * @param positive
     * @param negative
     * @return String : 조사가 붙은 형태
     */
    public static String selectPostposition(String text, String positive, String negative) {
        if (TextUtils.isEmpty(text))
            return null;

        // A trailing digit is judged by its Korean reading: '5' reads 오, which has no final
        // consonant, and '3' reads 삼, which has one.
        char lastChar = text.charAt(text.length() - 1);

        if(Character.isDigit(lastChar)){
            lastChar = numberToKorean(lastChar - '0').charAt(0);
        }

        // 41 and 40 are ')' and '('; the character just before the last '(' decides the particle
        // instead.
        if(lastChar == 41 || lastChar == 40){// 지번의 경우 ()문자가 되므로 마지막 문자가 가지는 숫자 체계를 체크해야 함.
            int digitIndex = text.lastIndexOf(lastChar);
            for(int i = digitIndex; i >= 0; i--){
                lastChar = text.charAt(i);
                if(lastChar == 40){
                    if(i > 0)
                        lastChar = text.charAt(i-1);
                    break;
                }
            }
        }

        if (lastChar >= 0xAC00 && lastChar <= 0xD7A3) {
            // 마지막 글자를 추출해서 받침 유무를 판별.

            int lastDigit = (lastChar - 0xAC00) % 28;

            boolean isSpecialCase = false;
            if (TextUtils.equals(positive, "으로") && TextUtils.equals(negative, "로")) {
                // 특수 케이스: 받침이 'ㄹ'이면 '로'를 사용.
                if (lastDigit == 8)
                    isSpecialCase = true;
            }

            // 마지막 글자에 받침 없음.
            if (lastDigit <= 0 || isSpecialCase)
                return negative;
            // 마지막 글자에 받침 있음.
            return positive;
        }

        // Non-Hangul endings get both forms, for example "(이)가" for 이/가.
        String output = String.format("(%s)%s", positive, negative);
        return output;
    }

    /**
     * 숫자를 한글 발음 표기로 변환한다.
     * 예를 들어 '1'과 '일' 은 발음 하는데 차이가 생길 수 있다.
     * @param maxNumber 변환할 숫자
     */
    public static String numberToKorean(int maxNumber) {
        // Digits in a four-digit group are joined without spaces, and each large unit is followed
        // by a space: 12345 gives "일만 이천삼백사십오", 1 gives "일" and 0 gives "영".
        if (maxNumber < 0) {
            return "마이너스 " + numberToKorean(-maxNumber);
        }
        if (maxNumber == 0) {
            return "영";
        }

        // 2부터 9
        final String NUMBER = "이삼사오육칠팔구";
        // 4자리마다 앞에 붙는것들
        final String SMALL_NUMBER = "십백천";
        // 곱셈(단위에 해당)
        final String BIG_NUMBER = "만억조경해";

        String maxNumberString = Integer.toString(maxNumber);
        int len = maxNumberString.length();
        int index = 0;
        StringBuilder sb = new StringBuilder();
        boolean needUnit = false;

        while (index < len) {
            // EX) 6148을 해석할 때, index:0은 천, index:1은 백, index:2는 십, index:3은 일의 자리
            int unit = (len - index - 1) % 4;
            int number = maxNumberString.charAt(index) - '0';

            // 우선 숫자가 들어가야 할 자리가 있으면 0이 아닐 때만 그 수를 정함.
            if (number != 0) {
                // 백, 십, 천
                if (number != 1)
                    sb.append(NUMBER.charAt(number - 2));
                else{
                    // 일십(10)은 십, 일백(100)은 백, 일천(1000)은 천으로 읽힘.
                    if (unit == 0) {
                        sb.append('일');
                    }
                }
                // 숫자가 들어가는 자리에 해당되면 SMALL_NUMBER
                if (unit > 0) {
                    sb.append(SMALL_NUMBER.charAt(unit - 1));
                }
                needUnit = true;
            }

            // 단위 처리
            if (unit == 0) {
                // ex) 12만은 있는데 0만은 없음. 숫자가 하나라도 있으면 만억조경과 같은 단위를 붙임.
                if (needUnit) {
                    int bigNumberIndex = len - index - 1;
                    // 만 이상의 자리에서만 큰 단위를 붙임.
                    if (bigNumberIndex > 0) {
                        // bigNumberIndex is always a multiple of 4 here: 4 maps to 만 and 8 to 억.
                        sb.append(BIG_NUMBER.charAt(bigNumberIndex / 4 - 1));
                        sb.append(' ');
                    }
                    needUnit = false;
                }
            }
            index++;
        }

        return sb.toString();
    }

    /**
     * 검색어가 처음 나오는 위치를 찾는다. 검색어의 호환 자음(ㄱ-ㅎ)은 완성형 글자의 초성과도
     * 맞는다. 예: indexOfKeyword("서울역", "ㅅㅇ") 는 0.
     *
     * @return 시작 위치, 없으면 -1
     */
    public static int indexOfKeyword(String text, String keyword) {
        if (text == null || keyword == null) {
            return -1;
        }
        int keyLength = keyword.length();
        for (int start = 0; start + keyLength <= text.length(); start++) {
            int i = 0;
            while (i < keyLength && matchesKeywordChar(text.charAt(start + i), keyword.charAt(i))) {
                i++;
            }
            if (i == keyLength) {
                return start;
            }
        }
        return -1;
    }

    private static boolean matchesKeywordChar(char textChar, char keyChar) {
        if (Character.toLowerCase(textChar) == Character.toLowerCase(keyChar)) {
            return true;
        }
        if (isCompatConsonant(keyChar) && textChar >= SYLLABLE_START && textChar <= 0xD7A3) {
            return CONSONANT_MAP.get((int) keyChar).equals(toChoseongString(decomposeSyllable(textChar)));
        }
        return false;
    }

    /**
     * 제목의 가나다 순으로 정렬한 목록. 제목이 없는 항목은 뒤로 간다.
     */
    public static <T extends SingleRowItem> ArrayList<T> sortHangul(ArrayList<T> items) {
        final Collator collator = Collator.getInstance(Locale.KOREAN);
        ArrayList<T> sorted = new ArrayList<T>(items);
        Collections.sort(sorted, new Comparator<T>() {
            @Override
            public int compare(T left, T right) {
                String leftTitle = left.getTitle();
                String rightTitle = right.getTitle();
                if (leftTitle == null || rightTitle == null) {
                    return leftTitle == null ? (rightTitle == null ? 0 : 1) : -1;
                }
                return collator.compare(leftTitle, rightTitle);
            }
        });
        return sorted;
    }
}
