// Stand-in for the Facebook SDK's logging behaviour names (LoggingBehavior).
package com.facebook;

public enum j1_2 { APP_EVENTS }
