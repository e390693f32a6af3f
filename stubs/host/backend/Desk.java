package backend;

/**
 * The app's servers for the home screen, menus, messages, chat, banners, ranking, money and H5
 * pages (part of the {@link Backend} stand-in).
 */
final class Desk {
    Desk(Backend backend) {
    }
}
