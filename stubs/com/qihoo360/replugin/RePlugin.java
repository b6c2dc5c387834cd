// Stand-in for RePlugin's plug-in library (not served): only the member the plug-in calls.
// The host's classes are the stand-ins beside this file, so its own class loader holds them.
package com.qihoo360.replugin;

public class RePlugin {
    public static ClassLoader getHostClassLoader() {
        return RePlugin.class.getClassLoader();
    }
}
