/*
 * Holds a name and three integers and renders them as one pipe-separated line ending in a newline,
 * so ("a", 1, 2, 3) gives "a|1|2|3\n".
 */
package com.melvotor.adapter.bbx;

public class SummaryLine {
    public String name;
    public int firstValue;
    public int secondValue;
    public int thirdValue;


    public SummaryLine(String name, int firstValue, int secondValue, int thirdValue) {
        this.name = name;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    public String toLine() {
        return name + "|" + firstValue + "|" + secondValue + "|" + thirdValue + "\n";
    }
}
