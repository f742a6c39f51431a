package com.syvetor.basis.componentprovider.main;

/** Base of the business services that fill the main activity; the subclass provides every hook. */
public abstract class SensorMainBusinessService implements IMainBusinessService {
}
