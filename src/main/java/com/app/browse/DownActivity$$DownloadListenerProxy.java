/*
 * Each event method passes the task to one DownActivity method, most renamed from onTaskX to
 * taskX; no other state is kept.
 */
package com.app.browse;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * The download listener of DownActivity that Aria's annotation processor would write (it is not
 * served): Aria.download(activity).register() finds this class by DownActivity's name, hands it the
 * activity, and then calls it with each task event, which it passes on to DownActivity's callbacks.
 */
public final class DownActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
    /**
     * Null until setListener runs, so an event arriving before that throws NullPointerException.
     */
    private DownActivity obj;

    @Override
    public void setListener(Object obj) {
        // Any object but a DownActivity throws ClassCastException here.
        this.obj = (DownActivity) obj;
    }

    @Override
    public void onPre(DownloadTask task) {
        obj.onPre(task);
    }

    @Override
    public void onWait(DownloadTask task) {
        obj.onWait(task);
    }

    @Override
    public void onTaskCancel(DownloadTask task) {
        obj.taskCancel(task);
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        obj.taskComplete(task);
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        // The exception is dropped: taskFail receives only the task, so the failure cause is not
        // passed on.
        obj.taskFail(task);
    }

    @Override
    public void onTaskResume(DownloadTask task) {
        obj.taskResume(task);
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        obj.taskRunning(task);
    }

    @Override
    public void onTaskStart(DownloadTask task) {
        obj.taskStart(task);
    }

    @Override
    public void onTaskStop(DownloadTask task) {
        obj.taskStop(task);
    }
}
