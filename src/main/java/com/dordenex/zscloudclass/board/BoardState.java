package com.dordenex.zscloudclass.board;

import com.herewhite.sdk.domain.GlobalState;

/**
 * The room's global state class, registered with WhiteDisplayerState before the SDK is created.
 * The classroom keeps nothing of its own in the global state, so it adds no fields.
 */
public class BoardState extends GlobalState {
}
