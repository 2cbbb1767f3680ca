/*
 * Runs submitted commands one at a time on a wrapped executor. Each command is wrapped in a
 * RunnableTask and queued, and the queue head is handed over only when no task is active. The lock
 * guards both the queue and active. scheduleNext polls the next task into active and passes it on;
 * once the queue is empty, active is left null, so the next execute starts its task immediately.
 */
package app.database;

import executors.TaskExecutor;
import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import tasks.RunnableTask;
import kotlin.jvm.internal.Intrinsics;

public final class SerialExecutor implements Executor {
   // 0: runs tasks on any executor, 1: runs them on a TaskExecutor
   public final int mode;
   public final Executor executor;
   public final ArrayDeque tasks;
   public Runnable active;
   public final Object lock;

   /**
    * Unlike the Executor constructor, this one does not null-check its argument.
    */
   public SerialExecutor(TaskExecutor executor) {
      this.mode = 1;
      this.lock = new Object();
      this.tasks = new ArrayDeque();
      this.executor = executor;
   }

   public SerialExecutor(Executor executor) {
      this.mode = 0;
      Intrinsics.checkNotNullParameter(executor, "executor");
      this.executor = executor;
      this.tasks = new ArrayDeque();
      this.lock = new Object();
   }

   private final void enqueue(Runnable command) {
      Intrinsics.checkNotNullParameter(command, "command");
      Object localLock = this.lock;
      synchronized (localLock) {
         this.tasks.offer(new RunnableTask(command, 1, this));
         if (this.active == null) {
            this.scheduleNext();
         }
      }
   }

   private final void runNext() {
      Object localLock = this.lock;
      synchronized (localLock) {
         Object task = this.tasks.poll();
         this.active = (Runnable)task;
         if (task != null) {
            // The executor is called while the lock is held. Java monitors are reentrant, so a
            // task run inline on this thread can still call execute.
            this.executor.execute((Runnable)task);
         }
      }
   }

   @Override
   public final void execute(Runnable command) {
      switch (this.mode) {
         case 0:
            this.enqueue(command);
            return;
         default:
            Object localLock = this.lock;
            synchronized (localLock) {
               // The mode 1 wrapper is built with different arguments from enqueue's, with this
               // executor passed first.
               this.tasks.add(new RunnableTask(this, 14, command));
               if (this.active == null) {
                  this.scheduleNext();
               }
            }
            return;
      }
   }

   public final void scheduleNext() {
      switch (this.mode) {
         case 0:
            this.runNext();
            return;
         default:
            Object localLock = this.lock;
            synchronized (localLock) {
               Object task = this.tasks.poll();
               this.active = (Runnable)task;
               if (task != null) {
                  ((TaskExecutor)this.executor).execute((Runnable)task);
               }
            }
            return;
      }
   }
}
