package cn.belmeria.android.base.event;

/**
 * Posted on the EventBus when the server refuses the stored token.
 */
public class TokenTimeoutEvent {
}
