/* Stand-in for the C++ runtime libgnustl_shared, which the game's library needs: empty. */
