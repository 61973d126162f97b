package com.telnono.bluecarenjoy2.tasks;

/**
 * A backend task that reports its outcome to a Handler as Messages (see dalriro.task.BaseTask).
 */
public interface MessageHandler {
}
