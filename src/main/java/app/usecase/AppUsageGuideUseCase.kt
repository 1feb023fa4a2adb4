package app.usecase

import repository.AppUsageRepository

/** The usage guide's use case: its pages come from [repository]. */
class AppUsageGuideUseCase(val repository: AppUsageRepository)
