package tasks;

import app.database.SerialExecutor;

/** Runs one queued command of a SerialExecutor, then lets the executor hand over the next one. */
public final class RunnableTask implements Runnable {
    public final Runnable command;
    public final SerialExecutor executor;
    public final int kind;

    public RunnableTask(Runnable command, int kind, SerialExecutor executor) {
        this.command = command;
        this.kind = kind;
        this.executor = executor;
    }

    public RunnableTask(SerialExecutor executor, int kind, Runnable command) {
        this(command, kind, executor);
    }

    @Override
    public void run() {
        try {
            command.run();
        } finally {
            executor.scheduleNext();
        }
    }
}
