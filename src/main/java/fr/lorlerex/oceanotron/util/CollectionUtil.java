package fr.lorlerex.oceanotron.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * <p>
 * Static operation class applied to {@link java.util.Collection}.
 * </p>
 */
public class CollectionUtil {

    /**
     * Holds only static helpers; no instance is ever created.
     */
    private CollectionUtil() {}

    /**
     * Builds a string representation of a {@link java.util.Collection} by
     * juxtaposing each element of the specified {@link java.util.Collection} to
     * the specified delimiter.
     * 
     * @param collection the <code>Collection</code> to represent in a string.
     * @param delim the delimiter used the separate each element of the
     *        <code>Collection</code>.
     * @return the resulted string.
     */
    public static String listToString(final Collection<String> collection, final String delim) {
        // Every element is followed by delim, then the last occurrence of delim, which is always
        // that trailing one, is cut: [a, b] with "," gives "a,b," then "a,b". An empty collection
        // gives "".
        StringBuffer res = new StringBuffer(""); //$NON-NLS-1$

        for (final String element : collection) {
            res.append(element);
            res.append(delim);
        }

        if (res.lastIndexOf(delim) != -1) {
            res.delete(res.lastIndexOf(delim), res.length());
        }

        return res.toString();
    }

    /**
     * Build a String to String {@link java.util.List} using a
     * {@link java.lang.String} splitting operation on the specified delimiter.
     * 
     * @param str the {@link java.lang.String} to split into a
     *        {@link java.util.List} .
     * @param delim the delimiter used to split the input {@link java.lang.String}.
     * @return the {@link java.util.List} of {@link java.lang.String} resulting
     *         of the input {@link java.lang.String} split.
     */
    public static List<String> stringToList(final String str, final String delim) {
        final List<String> res = new ArrayList<String>();

        // Edge whitespace is removed first. delim is a regular expression, and split drops
        // trailing empty strings: "a,b,," gives [a, b].
        final String trimStr = str.trim();

        final String[] tabStr = trimStr.split(delim);

        for (final String elem : tabStr) {
            res.add(elem);
        }

        return res;
    }

}
