package config

/** The ads setting that DIComponent hands out; nothing reads a member of it yet. */
class AdConfig
