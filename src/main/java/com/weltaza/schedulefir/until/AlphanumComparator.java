/*
 * compare fetches both facility names and hands them to compareNames. compareNames walks the two
 * strings in step, cutting each into its next run of digits or of non-digits with chunkEnd, and
 * returns at the first pair of runs that differ. The direction given at construction then keeps or
 * flips the sign.
 */
package com.weltaza.schedulefir.until;

import com.weltaza.schedulefir.sqlite.FacilityDatabase;

import java.util.Comparator;

/**
 * Orders facilities by name the way people read numbers in names: "A2" before "A10". Runs of
 * digits compare by value, the rest of the text ignoring case.
 */
public class AlphanumComparator implements Comparator<FacilityDatabase> {
    private final int direction;

    /**
     * 0 gives ascending order, any other value descending.
     */
    public AlphanumComparator(int direction) {
        this.direction = direction;
    }

    @Override
    public int compare(FacilityDatabase first, FacilityDatabase second) {
        // A facility whose name is null makes this throw a NullPointerException.
        int result = compareNames(first.getName(), second.getName());
        return direction == 0 ? result : -result;
    }

    private static int compareNames(String a, String b) {
        int i = 0;
        int j = 0;
        while (i < a.length() && j < b.length()) {
            int endA = chunkEnd(a, i);
            int endB = chunkEnd(b, j);
            String chunkA = a.substring(i, endA);
            String chunkB = b.substring(j, endB);
            int result;
            if (Character.isDigit(chunkA.charAt(0)) && Character.isDigit(chunkB.charAt(0))) {
                // Leading zeros are dropped, but the lookahead keeps the last digit, so "007"
                // becomes "7" and "000" becomes "0". The numbers then compare by length, and by
                // text only on a tie. "9" against "12" gives 1 - 2, so 9 sorts first, and runs too
                // long for a long still compare.
                String numberA = chunkA.replaceFirst("^0+(?=.)", "");
                String numberB = chunkB.replaceFirst("^0+(?=.)", "");
                result = numberA.length() != numberB.length() ? numberA.length() - numberB.length() : numberA.compareTo(numberB);
            } else {
                // A digit run against a text run also lands here: "A1" against "AB" compares "1"
                // with "B", which puts the digit first.
                result = chunkA.compareToIgnoreCase(chunkB);
            }
            if (result != 0) {
                return result;
            }
            i = endA;
            j = endB;
        }
        // One name is used up, and the one with text left sorts later. So "A1" comes before "A1B",
        // and "A07" equals "A7".
        return (a.length() - i) - (b.length() - j);
    }

    private static int chunkEnd(String text, int start) {
        boolean digit = Character.isDigit(text.charAt(start));
        int end = start + 1;
        while (end < text.length() && Character.isDigit(text.charAt(end)) == digit) {
            end++;
        }
        return end;
    }
}
