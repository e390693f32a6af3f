package backend;

/**
 * The app's servers for hub scans, delivery, signing, problem pieces, printing, tracking and the
 * outlet query (part of the {@link Backend} stand-in).
 */
final class Deliveries {
    Deliveries(Backend backend) {
    }
}
