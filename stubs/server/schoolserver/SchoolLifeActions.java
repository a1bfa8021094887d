/* Part of the school server stand-in: the schoollife actions, computed from the store. */
package schoolserver;

class SchoolLifeActions {
    static void register(SchoolServer s) {
    }
}
