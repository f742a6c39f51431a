package com.syvetor.drama.model;

/**
 * Server reply of the user-config request, parsed by DramaDataCenter.fetchUserConfig.
 * No caller reads a field of it yet, so it holds none.
 */
public class DramaUserConfig {
}
