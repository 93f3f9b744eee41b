// Stand-in for LevelPlay ad info (com.unity3d.mediation.LevelPlayAdInfo): only what the merged-lambda classes call.
package com.unity3d.mediation;

public class LevelPlayAdInfo {
    public String adUnitId = "";
}
