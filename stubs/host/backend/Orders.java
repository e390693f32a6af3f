package backend;

/**
 * The app's servers for pickup orders and waybill entry: orders, bill and quick entry, ID check,
 * address recognition, modify, today's lists, receive scan, merged tickets and outside numbers
 * (part of the {@link Backend} stand-in).
 */
final class Orders {
    Orders(Backend backend) {
    }
}
