/*
 * Keeps a queue of reusable worker threads: three are started at construction, and more are
 * created on demand up to ten. getExecutor hands out an idle worker, the caller sets a task and
 * calls startTask, and after the task the worker puts itself back in the queue or, while more than
 * three exist, ends. The queue object also serves as the monitor for callers waiting on a worker
 * and for destroy.
 */
package com.obbetia.webSDK.thread;

import java.util.concurrent.ConcurrentLinkedQueue;

public class ThreadPool {

	private static int MAX_THREAD_NUM = 10;

	private static int DEFAULT_THREAD_NUM = 3;

	private ConcurrentLinkedQueue<WorkThread> threadPool;
	
	/**
	 * Counts every worker created and not yet ended, idle or busy, while the queue holds only the
	 * idle ones.
	 */
	private int poolSize = 0;

	private boolean isStop = false;

	public ThreadPool() {
		threadPool = new ConcurrentLinkedQueue<WorkThread>();
		for (int i = 0; i < DEFAULT_THREAD_NUM; ++i) {
			WorkThread executor = new WorkThread();
			threadPool.add(executor);
			executor.start();
		}
		poolSize = DEFAULT_THREAD_NUM;
	}

	public void destroy() {
		synchronized (threadPool) {
			isStop = true;
			threadPool.notifyAll();
			// Only the idle workers still in the queue are interrupted; workers already handed out
			// are not reached here.
			for (WorkThread t : threadPool) {
				t.interrupt();
			}
			threadPool.clear();
		}
	}

	public WorkThread getExecutor() {
		synchronized (threadPool) {
			WorkThread ret = null;
			if (threadPool.size() > 0) {
				ret = threadPool.poll();
			} else if(poolSize<MAX_THREAD_NUM){
				WorkThread executor = new WorkThread();
				poolSize++;
				executor.start();
				ret = executor;
			}else{
				// At the limit the caller waits until a worker re-queues itself or destroy runs,
				// and it can get null after destroy or an interrupt.
				while (threadPool.isEmpty() && !isStop) {
					try {
						threadPool.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
						break;
					}
				}
				ret = threadPool.poll();
				
			}
			return ret;
		}
	}
	
	public static void main() {
		ThreadPool pool = new ThreadPool();
		WorkThread executor = pool.getExecutor();
		executor.setTask(new ITask() {
			public void execute() throws Exception {
				System.out.println("task...");
			}
		});
		executor.startTask();
		pool.destroy();
	}

	public class WorkThread extends Thread {
		private ITask task;

		private boolean isDestroy = false;

		private Object lock = new Object();

		private volatile boolean isWaiting = false;

		public ITask getTask() {
			return task;
		}

		public void setTask(ITask task) {
			this.task = task;
		}

		public void startTask() {
			// Polls every 10 ms until the worker is waiting on lock, so that the notify is not
			// sent before the wait has begun.
			while (!isWaiting) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					//由于是循环查询，所以这部分代码会不停执行，此处捕捉到添加的异常直接忽略即可
				}
			}
			synchronized (lock) {
				lock.notify();
			}
		}

		public void run() {
			while (!isStop && !isDestroy) {
				synchronized (lock) {
					try {
						isWaiting = true;
						lock.wait();
					} catch (InterruptedException e) {
						// Interrupted by destroy: the worker ends without running its task again.
						return;
					}
				}
				isWaiting = false;
				try {
					ITask task = getTask();
					if (task != null) {
						task.execute();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				synchronized (threadPool) {
					//超过默认数量进行销毁线程，否则将线程放回线程池
					if(poolSize>DEFAULT_THREAD_NUM){
						poolSize--;
						isDestroy = true;
					}else{
						threadPool.add(this);
						threadPool.notifyAll();
					}
				}
			}
		}
	}
}
