/*
 * Pins how CollectionUtil joins and splits strings. The delimiter goes only between elements, and
 * an empty list gives "". Splitting trims the input first, drops trailing empty pieces but keeps a
 * leading one.
 */
package fr.lorlerex.oceanotron.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class CollectionUtilTest {

    @Test
    void listToStringPutsTheDelimiterBetweenElementsOnly() {
        assertEquals("TEMP, PSAL, PRES", CollectionUtil.listToString(List.of("TEMP", "PSAL", "PRES"), ", "));
        assertEquals("TEMP", CollectionUtil.listToString(List.of("TEMP"), ","));
        assertEquals("", CollectionUtil.listToString(List.of(), ","));
    }

    @Test
    void stringToListSplitsTheTrimmedStringOnARegularExpression() {
        assertEquals(List.of("TEMP", "PSAL"), CollectionUtil.stringToList("  TEMP,PSAL,, ", ","));
        // The delimiter is a regular expression, so a literal pipe must be escaped.
        assertEquals(List.of("a", "b", "c"), CollectionUtil.stringToList("a|b|c", "\\|"));
        assertEquals(List.of("", "a"), CollectionUtil.stringToList(",a", ","));
    }
}
