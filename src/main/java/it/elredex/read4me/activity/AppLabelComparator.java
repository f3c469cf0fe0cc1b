package it.elredex.read4me.activity;

import android.content.pm.PackageInfo;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders packages by the label that the map holds for each package name, in the natural String
 * order that sorts the label lists; a package list sorted with it stays in step with its sorted
 * labels, and apps that share a label each keep their own package.
 */
class AppLabelComparator implements Comparator<PackageInfo> {

	private final Map labelsByPackage;

	AppLabelComparator(Map labelsByPackage) {
		this.labelsByPackage = labelsByPackage;
	}

	@Override
	public int compare(PackageInfo first, PackageInfo second) {
		return ((String) labelsByPackage.get(first.applicationInfo.packageName)).compareTo((String) labelsByPackage.get(second.applicationInfo.packageName));
	}
}
