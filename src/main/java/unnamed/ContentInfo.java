package unnamed;

/**
 * An entry of the Baidu info list: a wrapped content item ({@link TimedInfoWrapper})
 * or an ad-slot placeholder ({@link TextHolder}).
 */
public interface ContentInfo {
}
