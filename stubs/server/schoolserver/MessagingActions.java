/* Part of the school server stand-in: the messaging actions, computed from the store. */
package schoolserver;

class MessagingActions {
    static void register(SchoolServer s) {
    }
}
