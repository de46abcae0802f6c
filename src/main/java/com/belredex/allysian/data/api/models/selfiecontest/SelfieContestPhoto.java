package com.belredex.allysian.data.api.models.selfiecontest;

/**
 * A photo entered in a voting contest, with its vote count and whether the user voted for it.
 */
public class SelfieContestPhoto {
    public String id;
    public String image_path;
    public int votes;
    public boolean voted;
}
