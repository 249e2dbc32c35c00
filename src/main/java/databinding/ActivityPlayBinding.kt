package databinding

/** PlayActivity's name for activity_play's binding. */
typealias ActivityPlayBinding = binding.ActivityPlayBinding
