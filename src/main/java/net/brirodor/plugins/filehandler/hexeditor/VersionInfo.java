package net.brirodor.plugins.filehandler.hexeditor;

import net.brirodor.util.VersionInfoBase;

/**
 * Version information of the hex editor plugin.
 */
public final class VersionInfo extends VersionInfoBase {

    /**
     * The application's main method. Prints version information to the standard
     * output.
     * @param args command line arguments
     */
    public static void main(String[] args) {
        // Prints this plugin's version through the shared base logic.
        INSTANCE.doMain(args);
    }

    
    /**
     * Private, so INSTANCE is the only instance.
     */
    private VersionInfo() {
        super("Sample Developer (private), Example Country",
              "0.19.784", "alpha");
    }

    
    public static final VersionInfo INSTANCE = new VersionInfo();

}
