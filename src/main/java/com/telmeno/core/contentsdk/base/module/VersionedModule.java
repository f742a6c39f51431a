/*
 * A numeric code and a name for the same module version.
 */
package com.telmeno.core.contentsdk.base.module;

/**
 * A module that reports its version (code and name).
 */
public interface VersionedModule {

    int getCode();

    String codeName();
}
