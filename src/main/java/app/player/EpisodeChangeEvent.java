package app.player;

/**
 * Posted by PlayActivity when an episode's progress is saved: the episode's index in the list and
 * its content id. Both are fixed at construction and may be null.
 */
public final class EpisodeChangeEvent {
    public final Integer position;
    public final String contentId;

    public EpisodeChangeEvent(Integer position, String contentId) {
        this.position = position;
        this.contentId = contentId;
    }
}
