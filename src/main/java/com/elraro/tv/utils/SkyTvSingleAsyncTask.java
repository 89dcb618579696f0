package com.elraro.tv.utils;

/**
 * One piece of background work: start runs run() on a thread of its own (named after the task)
 * and then done() with run's result.
 */
public abstract class SkyTvSingleAsyncTask {
	private final String name;

	public SkyTvSingleAsyncTask(String name) {
		this.name = name;
	}

	public abstract Object[] run(Object... params) throws InterruptedException;

	public abstract void done(Object... params) throws InterruptedException;

	public void start(final Object... params) {
		new Thread(name) {
			@Override
			public void run() {
				try {
					Object[] ret = SkyTvSingleAsyncTask.this.run(params);
					done(ret == null ? new Object[0] : ret);
				} catch (InterruptedException e) {
					SkyTVDebug.debug("SkyTvSingleAsyncTask " + name + " interrupted");
				}
			}
		}.start();
	}
}
