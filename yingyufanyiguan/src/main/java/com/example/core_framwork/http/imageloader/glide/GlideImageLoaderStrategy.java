package com.example.core_framwork.http.imageloader.glide;

/**
 * Names Glide as the image loader in the global configuration. The app loads its images through
 * {@link GlideCore}, so this type carries no members of its own.
 */
public class GlideImageLoaderStrategy {
}
