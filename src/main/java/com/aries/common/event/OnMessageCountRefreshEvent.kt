package com.aries.common.event

/**
 * Has no fields or methods, so only its type carries meaning wherever an instance is passed.
 */
class OnMessageCountRefreshEvent
