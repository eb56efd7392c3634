// Stand-in for Fabric's Kit type (not served): a part that Fabric.with(..) starts, such as Crashlytics.
package io.fabric.sdk.android;

public abstract class Kit {
}
