// Stand-in for QuickPerformanceLogger's gatekeeper set (server-side switches); none is on here.
package com.facebook.quicklog;

public class QuickPerformanceLoggerGKs {}
