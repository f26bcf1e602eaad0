// Stand-in for Play Core's com.google.android.play.core.tasks.Task, always already complete with its result:
// addOnSuccessListener runs the listener with the result on the executor.
package com.google.android.play.core.tasks;

import java.util.concurrent.Executor;

/**
 * No failure or completion listeners, getResult or isComplete, unlike Play Core's Task.
 */
public class Task<ResultT> {
    private final ResultT result;

    public Task(ResultT result) {
        this.result = result;
    }

    public Task<ResultT> addOnSuccessListener(Executor executor, final OnSuccessListener<? super ResultT> listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(result);
            }
        });
        return this;
    }
}
