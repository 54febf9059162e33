/*
 * Holds a raw, mutable Set of scopes in one public field.
 */
package app.service;

import java.util.Set;

public final class ScopeHolder {
    public Set scopes;

}
