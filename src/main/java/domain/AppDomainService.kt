package domain

/** The app's domain service, created by the domain module; nothing reads a member of it yet. */
class AppDomainService
