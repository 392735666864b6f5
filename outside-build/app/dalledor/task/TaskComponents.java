package app.dalledor.task;

import events.EventCache;
import storage.Storage;

import java.util.concurrent.Executor;

/**
 * Passed whole to ExecutionTask; DalleDorTask itself reads only store to run it.
 */
public final class TaskComponents {
    public final Executor executor;
    public final EventCache sink;
    public final StateListener callback;
    public final Storage store;

    public TaskComponents(Executor executor, EventCache sink, StateListener callback, Storage store) {
        this.executor = executor;
        this.sink = sink;
        this.callback = callback;
        this.store = store;
    }
}
