/* Stand-in for libhellocpp, the game's C++ side and engine, which are not in this repository:
   it exports nothing and lets System.loadLibrary("hellocpp") succeed. */
