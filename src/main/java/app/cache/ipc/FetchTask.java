/*
 * Runs as a Callable that waits on two Slots values and pairs them into one FetchResult.
 */
package app.cache.ipc;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

import app.data.app.util.util.Slots;

public final class FetchTask implements Callable
{
    public final Slots jsonFuture;
    public final Slots dataFuture;

    public FetchTask(Slots jsonFuture, Slots dataFuture)
    {
        this.jsonFuture = jsonFuture;
        this.dataFuture = dataFuture;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException
    {
        // Waits on the JSON slot before the data slot; a slot holding another type fails the cast
        // with ClassCastException.
        return new FetchResult((JSONObject) this.jsonFuture.get(), (Payload) this.dataFuture.get());
    }
}
