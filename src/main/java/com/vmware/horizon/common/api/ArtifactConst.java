package com.vmware.horizon.common.api;

/**
 * Constants relevant to artifacts.
 */
public class ArtifactConst {
  /*
     * Maximum length of an artifact value.
     */
    public static final int MAX_ARTIFACT_SIZE = 99999;
}
