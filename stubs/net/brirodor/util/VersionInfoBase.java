/*
 * Stand-in for the host program's framework class of the same name (not available here).
 */
package net.brirodor.util;

/**
 * Base of a product's version information.
 */
public abstract class VersionInfoBase
{
	private final String mVendor;
	private final String mVersion;
	private final String mStage;

	protected VersionInfoBase(final String pVendor, final String pVersion, final String pStage)
	{
		mVendor = pVendor;
		mVersion = pVersion;
		mStage = pStage;
	}

	/**
	 * Print version, stage and vendor to standard output.
	 * @param pArgs command line arguments, not used.
	 */
	public void doMain(final String[] pArgs)
	{
		System.out.println("Version " + mVersion + " (" + mStage + ")");
		System.out.println("Vendor: " + mVendor);
	}
}
