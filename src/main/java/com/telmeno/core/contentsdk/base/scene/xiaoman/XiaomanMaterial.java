package com.telmeno.core.contentsdk.base.scene.xiaoman;

/**
 * One material (entrance creative) of a Xiaoman scene, as the Xiaoman module loads it.
 */
public class XiaomanMaterial {
}
