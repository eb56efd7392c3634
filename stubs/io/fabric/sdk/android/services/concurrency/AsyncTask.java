// Stand-in for Fabric's AsyncTask (not served): work on a background thread with its result delivered on the
// main thread. The platform's AsyncTask does just that, so this is a thin subclass of it.
package io.fabric.sdk.android.services.concurrency;

public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
