package fr.lorlerex.oceanotron;

import java.security.Principal;

/**
 * Holds the principal of the request that the current thread serves.
 */
public class PrincipalStore {

    private static final ThreadLocal<Principal> PRINCIPAL = new ThreadLocal<Principal>();

    private PrincipalStore() {
    }

    /**
     * @return the principal set on this thread, or null
     */
    public static Principal get() {
        return PRINCIPAL.get();
    }

    /**
     * @param principal the principal of this thread's request
     */
    public static void set(Principal principal) {
        PRINCIPAL.set(principal);
    }
}
