/*
 * Process-wide registry of module names, kept as one comma-separated string that starts with
 * media3.common.
 */
package app.ads2;

import java.util.HashSet;

public final class ModuleRegistry {
    public static final HashSet registeredModules = new HashSet();
    public static String moduleNames = "media3.common";

    /**
     * HashSet.add returns false for a name already present, so duplicates leave the string
     * unchanged. For example, registering "x" twice yields "media3.common, x". Both methods
     * synchronize on the class, so the set and the string stay consistent.
     */
    public static synchronized void registerModule(String moduleName) {
        if (registeredModules.add(moduleName)) {
            moduleNames += ", " + moduleName;
        }
    }

    public static synchronized String getModuleNames() {
        return moduleNames;
    }

}
