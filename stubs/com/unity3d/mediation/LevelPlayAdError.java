// Stand-in for LevelPlay ad error (com.unity3d.mediation.LevelPlayAdError): only what the merged-lambda classes call.
package com.unity3d.mediation;

public class LevelPlayAdError {
    public int errorCode;
}
