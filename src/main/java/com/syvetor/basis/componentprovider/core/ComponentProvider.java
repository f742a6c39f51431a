/*
 * Adds nothing to its parent; with only a private constructor, no outside code can instantiate or
 * subclass it.
 */
package com.syvetor.basis.componentprovider.core;

/** The same service locator as {@link com.syvetor.basis.componentprovider.ComponentProvider}, under this package. */
public class ComponentProvider extends com.syvetor.basis.componentprovider.ComponentProvider {
    private ComponentProvider() {
    }
}
