/* Part of the school server stand-in: the academic actions, computed from the store. */
package schoolserver;

class AcademicActions {
    static void register(SchoolServer s) {
    }
}
