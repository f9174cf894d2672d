package fr.lorlerex.oceanotron;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The library's messages, read from the bundle fr/lorlerex/oceanotron/messages.properties.
 */
public class Messages {

    private static final String BUNDLE_NAME = "fr.lorlerex.oceanotron.messages"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages() {
    }

    /**
     * @param key the message key
     * @return the message, or the key between '!' when the bundle lacks it
     */
    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            return '!' + key + '!';
        }
    }

    /**
     * @param key the message key
     * @param arguments the values of the message's {0}, {1}... placeholders
     * @return the formatted message
     */
    public static String getString(String key, Object... arguments) {
        return MessageFormat.format(getString(key), arguments);
    }
}
