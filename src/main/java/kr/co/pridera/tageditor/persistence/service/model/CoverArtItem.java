/*
 * Holds a cover-art response: a list of CoverArt entries, each carrying one image string.
 */
package kr.co.pridera.tageditor.persistence.service.model;

import java.util.ArrayList;

public final class CoverArtItem {

    private ArrayList<CoverArt> images;

    public final ArrayList<CoverArt> getImages() {
        return this.images;
    }

    public final void setImages(ArrayList<CoverArt> images) {
        this.images = images;
    }

    /**
     * Declared as a non-static inner class, so each CoverArt instance belongs to an enclosing
     * CoverArtItem.
     */
    public final class CoverArt {
        private String image;

        public final String getImage() {
            return image;
        }

        public final void setImage(String image) {
            this.image = image;
        }
    }
}
